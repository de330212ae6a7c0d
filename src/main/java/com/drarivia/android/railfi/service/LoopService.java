package com.drarivia.android.railfi.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 描述：循环服务
 */
public abstract class LoopService {

    /**
     * 默认 handler message
     */
    private final int DEFAULT_INFO = 0;

    /**
     * 5 × 1000 = 5000 ms between requests by default.
     */
    private long mLoopTime = 5 * 1000;
    private HandlerThread mHandlerThread;
    private Handler mLoopHandler;

    private volatile boolean isLoop;

    /**
     * 默认线程
     */
    public LoopService() {
        this("loop-message");
    }

    /**
     * 创建线程
     *
     * @param name 线程名
     */
    public LoopService(String name) {
        mHandlerThread = new HandlerThread(name);
        mHandlerThread.start();

        // The handler is bound to the worker looper, so loopRequest runs on that thread, not the
        // main thread.
        mLoopHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (isLoop) {
                    loopRequest();
                    // The next run is scheduled only after loopRequest returns, so the period is
                    // mLoopTime plus the request time. A new setLoopTime takes effect at the next
                    // scheduling. A pause during loopRequest schedules none, and a start during it
                    // has already queued the next run.
                    if (isLoop && !mLoopHandler.hasMessages(DEFAULT_INFO)) {
                        mLoopHandler.sendEmptyMessageDelayed(DEFAULT_INFO, mLoopTime);
                    }
                }
            }
        };
    }


    /**
     * 开启轮询
     */
    public void start() {
        if (!isLoop) {
            isLoop = true;
            // The first request runs immediately rather than after one period.
            mLoopHandler.sendEmptyMessage(DEFAULT_INFO);
        }
    }

    /**
     * 暂停轮询
     */
    public void pause() {
        if (isLoop) {
            isLoop = false;
            // Pending messages are removed, and the isLoop checks in handleMessage stop any
            // message already being dispatched from rescheduling.
            mLoopHandler.removeMessages(DEFAULT_INFO);
        }
    }

    /**
     * 销毁线程
     */
    public void destroy() {
        isLoop = false;
        mHandlerThread.quit();
    }

    /**
     * 设置轮询时间
     *
     * @param loopTime 时间 毫秒
     */
    public void setLoopTime(long loopTime) {
        this.mLoopTime = loopTime;
    }

    /**
     * 每次轮询时执行的请求，由子类实现
     */
    protected abstract void loopRequest();
}
