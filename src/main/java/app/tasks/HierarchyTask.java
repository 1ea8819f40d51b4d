/*
 * Builds a JSON view-hierarchy string off the main thread and delivers it to the web views of
 * tracked sessions through the script bridge call setNativeViewHierarchy. Mode 0 always serializes
 * and marks each publisher with state 3. Other modes first compare against the last JSON stored on
 * the DatabaseHelper, send only when it changed, and mark state 2. Only sessions whose id is in
 * viewTags and whose publisher started no later than timestamp receive it. In every case
 * CallbackTask.finish then hands control back to the host so the next task can run.
 */
package app.tasks;

import tracking.TrackedSession;

import android.text.TextUtils;
import android.webkit.WebView;

import app.display.DatabaseHelper;

import jsonutil.JsonUtils;

import publisher.StatePublisher;

import registry.ScriptBridge;
import registry.SessionRegistry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class HierarchyTask extends CallbackTask {
    public final int mode;
    public final JSONObject json;
    public final HashSet viewTags;
    public final long timestamp;

    public HierarchyTask(DatabaseHelper c, HashSet s, JSONObject r, long l, int m) {
        super(c);
        mode = m;
        // The tag set is copied, so later changes by the caller do not alter which sessions this
        // task targets.
        viewTags = new HashSet(s);
        json = r;
        timestamp = l;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch (mode) {
            case 0:
                return json.toString();
            default: {
                // lastState is shared with ClearTask, which sets it to null; this branch reads and
                // writes it on the background thread.
                JSONObject r = (JSONObject)callback.lastState;
                JSONObject r2 = json;
                boolean b;
                // Equal JSON means nothing new, so null is returned and finish skips delivery
                // through its empty check.
                if (JsonUtils.isEqual(r2, r)) {
                    b = false;
                } else {
                    b = true;
                }

                String result;
                if (b) {
                    // Storing the snapshot before returning makes the next task compare against
                    // it, so an identical hierarchy is sent only once.
                    callback.lastState = r2;
                    result = r2.toString();
                } else {
                    result = null;
                }
                return result;
            }
        }
    }

    @Override
    public final void finish(String s) {
        switch (mode) {
            case 0: {
                // push the serialized hierarchy to every matching session's web view
                SessionRegistry registry = SessionRegistry.instance;
                if (registry != null) {
                    for (Iterator iterator = Collections.unmodifiableCollection(registry.sessions).iterator(); iterator.hasNext();) {
                        TrackedSession session = (TrackedSession) iterator.next();
                        if (viewTags.contains(session.id)) {
                            StatePublisher publisher = session.publisher;
                            // Publishers started after this snapshot's timestamp are skipped, as
                            // are publishers already marked 3, so mode 0 sends at most once per
                            // publisher until its state changes.
                            if (timestamp >= publisher.startTime && publisher.hierarchyState != 3) {
                                publisher.hierarchyState = 3;
                                WebView view = publisher.getWebView();
                                // The script receives the JSON string and the publisher's
                                // targetId.
                                Object[] args = {s, publisher.targetId};
                                ScriptBridge.instance.call(view, "setNativeViewHierarchy", args);
                            }
                        }
                    }
                }
                // The host advances even when no session matched.
                super.finish(s);
                break;
            }
            default: {
                // A null or empty s means the hierarchy is unchanged, so nothing is sent, but the
                // host still advances below.
                if (!TextUtils.isEmpty(s)) {
                    SessionRegistry registry = SessionRegistry.instance;
                    if (registry != null) {
                        for (Iterator iterator = Collections.unmodifiableCollection(registry.sessions).iterator(); iterator.hasNext();) {
                            TrackedSession session = (TrackedSession) iterator.next();
                            if (viewTags.contains(session.id)) {
                                StatePublisher publisher = session.publisher;
                                if (timestamp >= publisher.startTime) {
                                    // Unlike mode 0, state 3 does not block sending here, and each
                                    // delivery sets the state to 2.
                                    publisher.hierarchyState = 2;
                                    WebView view = publisher.getWebView();
                                    Object[] args = {s, publisher.targetId};
                                    ScriptBridge.instance.call(view, "setNativeViewHierarchy", args);
                                }
                            }
                        }
                    }
                }
                super.finish(s);
                break;
            }
        }
    }

    @Override
    public final void onPostExecute(Object r) {
        String result;
        switch (mode) {
            case 0:
                result = (String)r;
                finish(result);
                break;
            default:
                result = (String)r;
                finish(result);
                break;
        }
    }
}
