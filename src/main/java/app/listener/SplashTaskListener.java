/*
 * Reports on standard output whether a task with no result value succeeded, printing one of two
 * fixed markers. Nothing else is done with the task or the splash screen.
 */
package app.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brarelio.pdfreader.androidapp.Activity.SplashActivity;

public class SplashTaskListener implements OnCompleteListener<Void> {
    public final SplashActivity activity;

    @Override
    public void onComplete(Task<Void> task) {
        System.out.println(task.isSuccessful() ? "FFF...yesss" : "FFF...nooo");
    }

    public SplashTaskListener(SplashActivity activity) {
        this.activity = activity;
    }
}
