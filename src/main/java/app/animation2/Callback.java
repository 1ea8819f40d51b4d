package app.animation2;

public interface Callback {
    /**
     * 动画结束时调用。
     * @param canceled {@code true}如果此动画已被取消
     */
    void onComplete(boolean canceled);
}
