package app.follow

import app.connectivity.ConnectivityMonitor

/**
 * The Facebook following screen's auto-follow switch controller is ConnectivityMonitor's kind 4 (the class the
 * shrinker merged it into): its activity and its ready flag are read by ViewCheckedListener's switch handler.
 */
typealias FacebookFollowingViewController = ConnectivityMonitor
