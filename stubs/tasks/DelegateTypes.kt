// Stand-in for Play services' task listeners and TaskCompletionSource, built on app.tasks; not the real library.
package tasks

import app.tasks.PendingTaskImpl

typealias TaskSuccessListener<T> = app.tasks.SuccessListener<T>

fun interface TaskCanceledListener { fun onCanceled() }

class TaskCompletion {
    @JvmField val task = PendingTaskImpl<Any?>()
    fun setResult(result: Any?) = task.setResult(result)
}
