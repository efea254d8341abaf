/*
 * Wraps a nullable list of RemoteCard; as a plain class, it has no generated equals or copy.
 */
package com.peldarex.elisa.network.entity

class RemotePaymentMethods(val cards: List<RemoteCard>?)
