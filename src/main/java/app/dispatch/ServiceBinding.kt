package app.dispatch

import app.network.api.PeldarexApi2
import app.resources5.Mapper

/**
 * The parcel-sending flow's repository: the API service and the mapper that turns each remote
 * parcel component into a ParcelComponent (app.parcel.switchmap.ParcelComponentMapper;
 * ActionDispatcher kind 10 maps through [binding]).
 */
class ServiceBinding(val api: PeldarexApi2, val binding: Mapper<Any, Any>)
