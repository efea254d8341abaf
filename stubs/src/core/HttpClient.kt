// Stand-in for Adyen checkout 5.x's internal HTTP client type (com.adyen.checkout, which no registry serves here): what AppHelpersKt's executePost takes.
package core

interface HttpClient
