// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// tells which mediation adapters are present; nothing asks here.
package com.criteo.publisher.integration;

public class IntegrationDetector {
}
