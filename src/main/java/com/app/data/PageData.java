package com.app.data;

/**
 * What a window is opened with (PageHandler.openPageWithData): every Releasable payload is one.
 */
public interface PageData {
}
