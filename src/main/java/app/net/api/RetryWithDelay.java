package app.net.api;

import g.a.b0;
import g.a.x0.o;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements o<b0<? extends Throwable>, b0<?>> {

    private final int maxRetries;
    private final int delayMillis;
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }
    
    @Override
    public b0<?> apply(b0<? extends Throwable> io) {
        return io.l2(new o<Throwable, b0<?>>() {
            @Override
            public b0<?> apply(Throwable throwable) {
                // retryCount is pre-incremented. With maxRetries 3, failures one and two are
                // retried after delayMillis and the third is passed on: at most maxRetries - 1
                // retries.
                if (++retryCount < maxRetries) {
                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed).
                    return b0.P6(delayMillis,
                            TimeUnit.MILLISECONDS);
                }

                // Max retries hit. Just pass the error along.
                return b0.f2(throwable);
            }
        });
    }
}
