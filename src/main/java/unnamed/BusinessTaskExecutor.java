/*
 * Keeps one shared cached thread pool for business tasks, with its threads named through
 * NamedThreadFactory.
 */
package unnamed;

import c.t.m.g.o1;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class BusinessTaskExecutor {

    public ThreadPoolExecutor executor;

    private BusinessTaskExecutor() {
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool(new NamedThreadFactory(("halley_" + o1.d()
                + "_BusinessTaskPool")));
    }

    /**
     * The JVM builds the single executor the first time Holder is initialized, so it is created
     * once without explicit locking.
     */
    public static final class Holder {
        private static final BusinessTaskExecutor instance = new BusinessTaskExecutor();

        public static BusinessTaskExecutor getInstance() {
            return Holder.instance;
        }
    }


}
