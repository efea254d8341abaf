/*
 * Describes a topic with mutable, nullable fields; the actions and sections lists and the params
 * map may also contain null keys or values.
 */
package com.peldarex.android.core.network.entity

data class RemoteTopic(
  var title: String?,
  var id: String?,
  var phoneNumber: String?,
  var showContact: Boolean?,
  var actions: ArrayList<String?>?,
  var params: HashMap<String?, RemoteParamsAction?>?,
  var sections: ArrayList<RemoteSection?>?
)
