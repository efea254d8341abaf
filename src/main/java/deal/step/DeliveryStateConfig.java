/*
 * Value holder for a four-stage delivery display: four status icon resources and three resources
 * for the links between them, all plain ints as DeliveryStateViewModel supplies drawables and
 * colours. equals, hashCode and toString all cover the seven fields, so two configs with the same
 * ids compare equal and print alike.
 */
package deal.step;

public final class DeliveryStateConfig {
    public final int firstSegmentConnectionResource;
    public final int inTransitStatusResource;
    public final int receivedStatusResource;
    public final int reviewStatusResource;
    public final int secondSegmentConnectionResource;
    public final int thirdSegmentConnectionResource;
    public final int waitingStatusResource;

    /**
     * Arguments go in stage order, the four status resources first and then the three segment
     * resources; this differs from the field declaration order, so positional calls must follow
     * the parameter list.
     */
    public DeliveryStateConfig(int waitingStatus, int transitStatus, int receivedStatus, int reviewStatus, int firstSegment, int secondSegment, int thirdSegment) {
        this.waitingStatusResource = waitingStatus;
        this.inTransitStatusResource = transitStatus;
        this.receivedStatusResource = receivedStatus;
        this.reviewStatusResource = reviewStatus;
        this.firstSegmentConnectionResource = firstSegment;
        this.secondSegmentConnectionResource = secondSegment;
        this.thirdSegmentConnectionResource = thirdSegment;
    }

    @Override  
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeliveryStateConfig)) {
            return false;
        }
        DeliveryStateConfig deliveryStateConfig = (DeliveryStateConfig)obj;
        // Fields are compared one by one and the first mismatch returns false; a null argument
        // already fails the instanceof test above and gives false.
        if (this.waitingStatusResource != deliveryStateConfig.waitingStatusResource) {
            return false;
        }
        if (this.inTransitStatusResource != deliveryStateConfig.inTransitStatusResource) {
            return false;
        }
        if (this.receivedStatusResource != deliveryStateConfig.receivedStatusResource) {
            return false;
        }
        if (this.reviewStatusResource != deliveryStateConfig.reviewStatusResource) {
            return false;
        }
        if (this.firstSegmentConnectionResource != deliveryStateConfig.firstSegmentConnectionResource) {
            return false;
        }
        if (this.secondSegmentConnectionResource != deliveryStateConfig.secondSegmentConnectionResource) {
            return false;
        }
        if (this.thirdSegmentConnectionResource != deliveryStateConfig.thirdSegmentConnectionResource) {
            return false;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        // Each field is folded in with a factor of 31, in constructor order, and int overflow
        // simply wraps. With every field 1: 31, then 992, 30783, 954304, 29583455, 917087136, and
        // finally 917087137.
        int result = Integer.hashCode(this.waitingStatusResource) * 31;
        int c = (result + Integer.hashCode(this.inTransitStatusResource)) * 31;
        int c1 = (c + Integer.hashCode(this.receivedStatusResource)) * 31;
        int c2 = (c1 + Integer.hashCode(this.reviewStatusResource)) * 31;
        int c3 = (c2 + Integer.hashCode(this.firstSegmentConnectionResource)) * 31;
        int c4 = (c3 + Integer.hashCode(this.secondSegmentConnectionResource)) * 31;
        return Integer.hashCode(this.thirdSegmentConnectionResource) + c4;
    }

    @Override
    public final String toString() {
        // Prints the fields in constructor order rather than declaration order.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DeliveryStateConfig(waitingStatusResource=");
        stringBuilder.append(this.waitingStatusResource);
        stringBuilder.append(", inTransitStatusResource=");
        stringBuilder.append(this.inTransitStatusResource);
        stringBuilder.append(", receivedStatusResource=");
        stringBuilder.append(this.receivedStatusResource);
        stringBuilder.append(", reviewStatusResource=");
        stringBuilder.append(this.reviewStatusResource);
        stringBuilder.append(", firstSegmentConnectionResource=");
        stringBuilder.append(this.firstSegmentConnectionResource);
        stringBuilder.append(", secondSegmentConnectionResource=");
        stringBuilder.append(this.secondSegmentConnectionResource);
        stringBuilder.append(", thirdSegmentConnectionResource=");
        stringBuilder.append(this.thirdSegmentConnectionResource);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
