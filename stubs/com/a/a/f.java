// Stands in for the logging facade's log strategy (where each formatted line goes).
package com.a.a;

public interface f {
    void a(int priority, String tag, String message);
}
