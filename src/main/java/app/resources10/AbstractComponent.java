/*
 * An abstract class with an empty body that joins several component interfaces, including Hilt's
 * activity-retained component builder entry point. Any concrete subclass must implement every
 * abstract method those interfaces declare.
 */
package app.resources10;

import components.ComponentMarker;
import coroutinestate.CoroutineStateComponent;
import feedback.FeedbackComponent;
import follownotification.FollowNotificationComponent1;
import follownotification.FollowNotificationComponent2;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import managers.ManagedSetupHolder;
import profilehelper.ProfileHelperComponent;

public abstract class AbstractComponent implements AppMarker, ProfileHelperComponent, FeedbackComponent, FollowNotificationComponent1, FollowNotificationComponent2, CoroutineStateComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ManagedSetupHolder, ComponentMarker {

}
