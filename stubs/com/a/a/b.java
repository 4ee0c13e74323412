// Stands in for the logging facade's log adapter, which hands every line to its strategy.
package com.a.a;

public class b {
    private final f strategy;

    public b(f strategy) {
        this.strategy = strategy;
    }

    public void a(int priority, String tag, String message) {
        strategy.a(priority, tag, message);
    }
}
