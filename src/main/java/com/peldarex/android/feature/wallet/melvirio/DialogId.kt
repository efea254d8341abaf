package com.peldarex.android.feature.wallet.melvirio

/**
 * The dialogs the deal summary is asked to act on.
 */
enum class DialogId {
  NO_TIMELINE,
  IGNORE_CURRENT_VERSION,
  UPDATE_APP,
  SUBSCRIBE_TO_REGION,
  SUBSCRIBE_TO_CATEGORY,
  WAIT_RATINGDIALOG,
  ENABLE_PUSH,
  CREATE_ALERT,
  NEED_INTERNET,
  UPLOAD_TIMELINE_ERROR,
  SET_USE_ASYNC_POLLING,
  SET_TICKET_POLLING
}
