package com.b.l.b.b.j;

/**
 * save passes 1 after a local-only save; otherwise the snapshot result flag arrives.
 */
public interface SaveCallback {

    //세이브 결과값 전달
    void onSaved(int flag);

}
