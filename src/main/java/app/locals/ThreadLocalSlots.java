package app.locals;

public abstract class ThreadLocalSlots {
    public static final int DEFAULT_INDEX;

    static {
        // DEFAULT_INDEX is a static final, so it is set once here and cannot change later.
        DEFAULT_INDEX = 0;
        // The slots are created but never kept.
        ThreadLocal[] slots = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            slots[i] = new ThreadLocal();
        }
    }
}
