// Stand-in for the Casty library's Casty: the Chromecast helper an activity creates, gives a
// MediaRouteButton and a connect/disconnect listener. No cast device is ever found here, so it
// never reports a connection; it just keeps what it is given.
package pl.droidsonroids.casty;

import android.app.Activity;

import androidx.mediarouter.app.MediaRouteButton;

import java.lang.ref.WeakReference;

public class Casty {
    private final WeakReference<? extends Activity> activityRef;
    private boolean miniController;
    private OnConnectChangeListener onConnectChangeListener;
    private MediaRouteButton mediaRouteButton;

    private Casty(WeakReference<? extends Activity> activityRef) {
        this.activityRef = activityRef;
    }

    public static Casty create(WeakReference<? extends Activity> activityRef) {
        return new Casty(activityRef);
    }

    public Casty withMiniController() {
        miniController = true;
        return this;
    }

    public void setOnConnectChangeListener(OnConnectChangeListener listener) {
        onConnectChangeListener = listener;
    }

    public void setUpMediaRouteButton(MediaRouteButton button) {
        mediaRouteButton = button;
    }

    public interface OnConnectChangeListener {
        void onConnected();

        void onDisconnected();
    }
}
