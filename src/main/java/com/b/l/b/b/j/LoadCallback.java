package com.b.l.b.b.j;

/**
 * load reports here once for each request, with 1 for success and 0 for failure.
 */
public interface LoadCallback {

    //로딩 결과 전달
    //@param flag 0인 경우 로딩 실패, 1인 경우 로딩 성공
    void onStatus(int flag);

}
