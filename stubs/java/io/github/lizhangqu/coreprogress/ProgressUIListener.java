package io.github.lizhangqu.coreprogress;

/**
 * Stand-in for the CoreProgress library (io.github.lizhangqu.coreprogress), not served by the
 * registry: told on the main thread how far an upload has got.
 */
public abstract class ProgressUIListener {

    /**
     * @param numBytes   bytes written so far
     * @param totalBytes the body's length (-1 when unknown)
     * @param percent    numBytes / totalBytes, from 0 to 1
     * @param speed      bytes per millisecond since the start
     */
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);
}
