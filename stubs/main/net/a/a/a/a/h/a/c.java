/* Stand-in for the obfuscated download library's task observer (see b_2). */
package net.a.a.a.a.h.a;

import net.a.a.a.a.h.a.a.d;
import net.a.a.a.a.h.a.e.a;

public interface c {
	/** Connecting. */
	void c(a task);

	void a(a task, long downloadSize, long totalSize, int downloadSpeedInBytes, long currentProgress, long maxProgress);

	/** Failed. */
	void a(a task, d reason);

	/** Done: the file is task.g(). */
	void e(a task);
}
