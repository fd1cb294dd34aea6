// Stand-in for an HTTP client's call, response and callback, and a CompletableFuture for the response; not the real library.
package http

import java.util.concurrent.CompletableFuture

interface HttpCall<T>

class HttpResponse<T>(@JvmField val body: T?)

interface HttpCallback<T> {
    fun onResponse(future: HttpCall<T>, result: HttpResponse<T>)
    fun onCompleteFuture(futureT: HttpCall<T>, error: Throwable)
}

class ResponseFuture : CompletableFuture<Any?>()
