/*
 * Pairs a component type name with its data payload and template.
 */
package com.peldarex.elisa.network.entity.component

data class RemoteComponentContent(
    var componentType: String?,
    var componentData: RemoteComponentData?,
    var template: String?,
)
