/*
 * Prints the instance ID token to standard output, behind a label, when the token task succeeds. A
 * failed task returns at once and prints nothing.
 */
package app.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.brarelio.pdfreader.androidapp.Activity.SplashActivity;

public class TokenListener implements OnCompleteListener<InstanceIdResult> {
    public final SplashActivity activity;

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            return;
        }

        String token = "InstanceID Token: " + task.getResult().getToken();
        System.out.println("token..." + token);
    }

    public TokenListener(SplashActivity activity) {
        this.activity = activity;
    }
}
