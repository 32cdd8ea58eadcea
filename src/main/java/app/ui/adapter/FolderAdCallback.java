package app.ui.adapter;

import j.h.b.c.a.u_2;

/**
 * The adapter argument is dropped, and a() does nothing.
 */
public class FolderAdCallback extends u_2.a {
    public FolderAdCallback(FolderAdapter folderAdapter){

    }

    @Override
    public void a() {

    }
}
