/*
 * Click handler for a help Topic whose behaviour is picked by classId. With 0 it drills into the
 * topic or runs its first action, with 1 it opens the phone dialer for the topic's number, and
 * with any other value it opens the contact form for the topic's ID. Every branch starts its
 * screen or action from the captured HelpActivity.
 */
package app.help;

import app.resources5.ActionCompletionQueue;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.os.BundleKt;

import com.peldarex.android.core.common.entity.PeldarexAction;
import com.peldarex.android.core.common.entity.help.Topic;
import com.peldarex.android.help.HelpActivity;
import com.peldarex.android.help.contactform.ContactFormActivity;
import com.peldarex.android.help.contactform.ContactFormData;


public final class TopicClickListener implements View.OnClickListener {
    public final int classId;
    public final HelpActivity activity;
    public final Topic topic;

    public TopicClickListener(HelpActivity helpActivity, Topic topic, int classId) {
        this.classId = classId;
        this.activity = helpActivity;
        this.topic = topic;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String phoneNumber;
        int i = this.classId;
        Topic topic = this.topic;
        HelpActivity helpActivity = this.activity;
        switch (i) {
            case 0:
                // A topic with sections opens another HelpActivity for that topic. One without
                // sections falls back to its first action, and if it also has no actions the click
                // does nothing.
                if (!topic.getSections().isEmpty()) {
                    Intent intent = new Intent(helpActivity, HelpActivity.class);
                    Topic currentTopic = helpActivity.getTopic();
                    // The clicked topic takes the phone number of the topic currently shown, or an
                    // empty string when there is none, so the nested screen keeps the same number.
                    // This changes the Topic object passed in before it is put into the intent.
                    if (currentTopic == null || (phoneNumber = currentTopic.getPhoneNumber()) == null) {
                        phoneNumber = "";
                    }
                    topic.setPhoneNumber(phoneNumber);
                    intent.putExtra("INTENT_EXTRA_TOPIC", topic);
                    helpActivity.startActivity(intent);
                    break;
                } else {
                    PeldarexAction peldarexAction = (PeldarexAction) CollectionsKt.firstOrNull(topic.getActions());
                    if (peldarexAction != null) {
                        ActionCompletionQueue.getInstance().handleAction(helpActivity, peldarexAction);
                        break;
                    } else {
                        return;
                    }
                }
            case 1:
                Intent dialIntent = new Intent("android.intent.action.DIAL");
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                dialIntent.setData(Uri.parse("tel:" + topic.getPhoneNumber()));
                helpActivity.startActivity(dialIntent);
                break;
            default:
                // Only the topic ID is filled in; the other two fields stay null.
                ContactFormData contactFormData = new ContactFormData(topic.getId(), null, null);
                Intent contactIntent = new Intent(helpActivity, ContactFormActivity.class);
                contactIntent.putExtras(BundleKt.bundleOf(new Pair("EXTRA_CONTACT_FORM_DATA", contactFormData)));
                helpActivity.startActivity(contactIntent);
                return;
        }
    }
}
