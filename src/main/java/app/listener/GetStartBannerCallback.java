package app.listener;

import com.brarelio.pdfreader.androidapp.Activity.GetStartActivity;

public class GetStartBannerCallback extends j.h.b.c.a.u_2.a {
    public final GetStartActivity activity;

    public GetStartBannerCallback(GetStartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
