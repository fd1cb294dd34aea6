// Stand-in for Play services Tasks (Task, TaskCompletionSource, TaskExecutors); not the real library.
package app.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

fun interface TaskCompleteListener<T> { fun onComplete(task: PendingTask<T>) }
fun interface SuccessListener<T> { fun onSuccess(status: T) }
fun interface FailureListener { fun onFailure(e: Exception) }

object TaskThreads {
    @JvmField val mainThread: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}

/**
 * Has no cancellation or isCanceled, unlike the Play services Task, so a task here only ever
 * succeeds or fails.
 */
abstract class PendingTask<T> {
    abstract fun isSuccessful(): Boolean
    abstract fun getResult(): T
    abstract fun getException(): Exception?
    abstract fun addOnCompleteListener(executor: Executor, listener: TaskCompleteListener<T>): PendingTask<T>
    fun addOnCompleteListener(listener: TaskCompleteListener<T>) = addOnCompleteListener(TaskThreads.mainThread, listener)
    fun addOnSuccessListener(executor: Executor, listener: SuccessListener<in T>) =
        addOnCompleteListener(executor) { if (it.isSuccessful()) listener.onSuccess(it.getResult()) }
    fun addOnSuccessListener(listener: SuccessListener<in T>) = addOnSuccessListener(TaskThreads.mainThread, listener)
    fun addOnFailureListener(executor: Executor, listener: FailureListener) =
        addOnCompleteListener(executor) { t -> t.getException()?.let { listener.onFailure(it) } }
    fun addOnFailureListener(listener: FailureListener) = addOnFailureListener(TaskThreads.mainThread, listener)
}

/** A task completed once by setResult/setException; listeners run on their executors. */
class PendingTaskImpl<T> : PendingTask<T>() {
    private val lock = Any()
    private var done = false
    private var result: T? = null
    private var error: Exception? = null
    private val listeners = ArrayList<Pair<Executor, TaskCompleteListener<T>>>()

    override fun isSuccessful() = synchronized(lock) { done && error == null }
    @Suppress("UNCHECKED_CAST")
    override fun getResult(): T = synchronized(lock) {
        check(done) { "Task is not yet complete" }
        // A failed task throws a plain RuntimeException here, while Play services throws
        // RuntimeExecutionException wrapping the cause.
        error?.let { throw RuntimeException(it) }
        result as T
    }
    override fun getException() = synchronized(lock) { error }

    override fun addOnCompleteListener(executor: Executor, listener: TaskCompleteListener<T>): PendingTask<T> {
        val now = synchronized(lock) { if (!done) listeners.add(executor to listener); done }
        if (now) executor.execute { listener.onComplete(this) }
        return this
    }

    fun setResult(value: T?) = finish { result = value }
    fun setException(e: Exception) = finish { error = e }

    private fun finish(set: () -> Unit) {
        val pending = synchronized(lock) {
            check(!done) { "Task is already complete" }
            set(); done = true
            listeners.toList().also { listeners.clear() }
        }
        pending.forEach { (executor, listener) -> executor.execute { listener.onComplete(this) } }
    }
}
