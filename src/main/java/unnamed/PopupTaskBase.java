package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.animation.animation.webpgift.Mp4Component;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One queued popup animation (gift, mount, notice, level change ...) that an animation view plays:
 * start() lets the subclass add its drawable components (or nested tasks), the view draws them
 * through draw(Canvas), and the task ends by finish() or when its last component reports done.
 * Start and end go to the PopupTaskListener, the AnimationListener and the view it is attached to.
 */
public abstract class PopupTaskBase implements AnimationListener {
    private final Context context;
    private final List<BaseRouletteDrawable> animations = new CopyOnWriteArrayList<>();
    private final List<PopupTaskBase> subTasks = new CopyOnWriteArrayList<>();
    private View host;
    private ViewGroup container;
    private GiftSendModel giftSendModel;
    private PopupTaskListener listener;
    private AnimationListener animationListener;
    private Object tag;
    private boolean visible = true;
    private boolean started;
    private boolean finished;

    public PopupTaskBase(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The view that plays and draws this task. */
    public PopupTaskBase attachView(View view) {
        this.host = view;
        return this;
    }

    /**
     * The task as an animation that view plays (the PK result window's form): attached to the view, it
     * starts; the view draws its components each frame; release ends it.
     */
    public com.ixdevex.uplive.live.widget.AnimationView.Animation build(View view) {
        attachView(view);
        final PopupTaskBase task = this;
        return new com.ixdevex.uplive.live.widget.AnimationView.Animation() {
            @Override
            public void attach(View v) {
                task.attachView(v);
                task.start();
            }

            @Override
            public void draw(android.graphics.Canvas canvas, int width, int height) {
                task.draw(canvas);
            }

            @Override
            public void start() {
                task.start();
            }

            @Override
            public void release() {
                task.finish();
            }
        };
    }

    public View getHost() {
        return host;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public PopupTaskBase setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public PopupTaskBase setGiftSendModel(GiftSendModel model) {
        this.giftSendModel = model;
        return this;
    }

    public GiftSendModel getGiftModel() {
        return giftSendModel;
    }

    public GiftSendModel getUserModel() {
        return giftSendModel;
    }

    public com.ixdevex.garuda.chatroom.proto.Constant.UserInfo getUserInfo() {
        return giftSendModel == null ? null : giftSendModel.getUserInfo();
    }

    public PopupTaskBase setListener(PopupTaskListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupTaskBase setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
        return this;
    }

    /** What the components report their end to. */
    public AnimationListener getTaskCallback() {
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public PopupTaskBase setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PopupTaskBase setVisible(boolean visible) {
        this.visible = visible;
        invalidate();
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFinished() {
        return finished;
    }

    public List<BaseRouletteDrawable> getAnimations() {
        return animations;
    }

    /** Starts the task once; the subclass hook (named start, playAnimation, playLevelChange or execute) adds what it shows. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (listener != null) {
            listener.onTaskStart(this);
        }
        if (animationListener != null) {
            animationListener.onAnimationStart(this);
        }
        if (host instanceof AnimationStateListener) {
            ((AnimationStateListener) host).onAnimationStart(this);
        }
        playAnimation();
        playLevelChange();
        execute();
    }

    protected void playAnimation() {
    }

    protected void playLevelChange() {
    }

    protected void execute() {
    }

    /** Adds a component: it draws on the view and reports its end to this task. */
    public void addAnimation(BaseRouletteDrawable component) {
        if (component == null || finished) {
            return;
        }
        animations.add(component);
        component.setHost(host);
        if (component instanceof AnimatedDrawable && ((AnimatedDrawable) component).getAnimationListener() == null) {
            ((AnimatedDrawable) component).setAnimationListener(this);
        }
        component.prepare();
        invalidate();
    }

    public void addDrawable(BaseRouletteDrawable drawable) {
        addAnimation(drawable);
    }

    /** Adds every step of the chain; they show together. */
    public void addTask(AnimationChain chain) {
        for (BaseRouletteDrawable step : chain.getSteps()) {
            addAnimation(step);
        }
    }

    /** Runs a nested task inside this one; this task ends after it when nothing else is left. */
    public void startAnimation(PopupTaskBase task) {
        subTasks.add(task);
        task.attachView(host);
        if (task.animationListener == null) {
            task.setAnimationListener(this);
        }
        task.start();
    }

    /** Draws the components and nested tasks while the task is shown. */
    public void draw(Canvas canvas) {
        if (!visible || finished) {
            return;
        }
        for (BaseRouletteDrawable component : animations) {
            component.onDraw(canvas);
        }
        for (PopupTaskBase task : subTasks) {
            task.draw(canvas);
        }
    }

    @Override
    public void onAnimationFinished(Object component) {
        componentDone(component);
    }

    @Override
    public void onAnimationEnd(Mp4Component component) {
        componentDone(component);
    }

    @Override
    public void onAnimationEnd(PopupTaskBase task) {
        componentDone(task);
    }

    private void componentDone(Object component) {
        if (component instanceof BaseRouletteDrawable) {
            animations.remove(component);
            ((BaseRouletteDrawable) component).release();
        } else if (component instanceof PopupTaskBase) {
            subTasks.remove(component);
        }
        if (started && animations.isEmpty() && subTasks.isEmpty()) {
            finish();
        }
    }

    /** Ends the task once: releases the components and tells the listeners and the view. */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        for (BaseRouletteDrawable component : animations) {
            component.release();
        }
        animations.clear();
        for (PopupTaskBase task : subTasks) {
            task.finish();
        }
        subTasks.clear();
        invalidate();
        if (listener != null) {
            listener.onTaskEnd(this);
        }
        if (animationListener != null) {
            animationListener.onAnimationEnd(this);
        }
        if (host instanceof AnimationStateListener) {
            ((AnimationStateListener) host).onAnimationComplete(this);
        }
    }

    private void invalidate() {
        if (host != null) {
            host.postInvalidate();
        }
    }

    @Override
    public String toString() {
        return "PopupTaskBase{tag=" + tag + ", started=" + started + ", finished=" + finished + ", giftSendModel=" + giftSendModel + "} ";
    }
}
