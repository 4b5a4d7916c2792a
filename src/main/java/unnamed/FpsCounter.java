/*
 * Process-wide frame-rate counter. onFrame and onRenderCall add to totals since reset and to
 * counts for the current window. getFps turns both into per-second rates, logs them and starts a
 * new window. Rates use whole seconds, never fewer than one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Fps统计
 * 
 * 
 */
public class FpsCounter
{
    
    private static FpsCounter instance = new FpsCounter();

    private static final String TAG = "FpsUtil";

    public static boolean enabled = true;

    /**
     * 记录开始时间
     */
    private long startTime = 0L;

    /**
     * 统计帧数总数
     */
    private AtomicLong frameCount = new AtomicLong();

    /**
     * Render calls since reset, counted apart from frames.
     */
    private long totalRenderCalls = 0;
    /**
     * 用于统计时间窗口内的帧数
     */
    private long windowStartTime = 0;

    /**
     * Frames since the last getFps or reset.
     */
    private long windowFrameCount = 0;

    /**
     * Render calls since the last getFps or reset.
     */
    private long windowRenderCalls = 0;

    private FpsCounter()
    {

    }

    public static FpsCounter getInstance(){
        return instance;
    }

    public void onRenderCall(){
        totalRenderCalls ++;
        windowRenderCalls++;
    }


    /**
     * 重置
     */
    public void reset()
    {
        startTime = 0L;
        frameCount.set(0);
        totalRenderCalls = 0;
        windowRenderCalls = 0;
        windowFrameCount = 0;
        windowStartTime = 0;
    }

    public void onFrame()
    {
        long now = System.currentTimeMillis();

        //统计总帧数
        frameCount.addAndGet(1);
        //统计时间窗口里的帧数
        windowFrameCount++;

        //记录开始时间
        if (startTime == 0L)
        {
            startTime = now;
        }
        // Zero marks a window that has not started. getFps always sets a real time, so after the
        // first window only reset brings this branch back.
        if (windowStartTime==0)
        {
            windowStartTime = now;
        }
    }

    /**
     * 获取当前FPS
     * 
     * @return
     */
    public int getFps()
    {
        long now = System.currentTimeMillis();
        long count = frameCount.get();
        //从上次重置到统计时间总共经过的时间
        long totalTime = (now - startTime) / 1000; // ms -> s

        if (totalTime<1){
            totalTime = 1;
        }

        int totalFps = (int) (count/totalTime);
        int totalRenderFps =(int)(totalRenderCalls / totalTime);

        //从上次统计距离此次获取时间总共经过的时间
        long timeInWindow = (now-windowStartTime)/1000;
        if (timeInWindow<1){
            timeInWindow = 1;
        }
        //从上次统计到现在为止的帧率
        int currentFps = (int)((windowFrameCount)/timeInWindow);
        int currentRenderFps = (int)(windowRenderCalls/timeInWindow);

        Logger.d(TAG,"getFPS.count="+frameCount.get()+",callRender="+totalRenderCalls+",fps="+totalFps
                +",renderFps="+totalRenderFps+"\n"
                +"近"+timeInWindow+"秒fps数据：count="+ windowFrameCount+",callRender="+windowRenderCalls
                +",fps="+currentFps+",renderFps="+currentRenderFps);

        //重置渲染调用次数及当前窗口时间帧数计时器
        windowRenderCalls = 0;
        windowFrameCount = 0;
        windowStartTime = System.currentTimeMillis();
        return currentFps;
    }
}
