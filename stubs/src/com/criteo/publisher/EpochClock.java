// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the SDK's clock; nothing reads it here.
package com.criteo.publisher;

public class EpochClock {
}
