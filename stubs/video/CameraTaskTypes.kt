// Stand-in for VideoCapture's surface-update capture callback (holds the stop flag, sink and stream); not the real library.
package video

import completion.ResultSink
import session.StreamConfig
import java.util.concurrent.atomic.AtomicBoolean

class StreamUpdateCallback(@JvmField val stopped: AtomicBoolean, @JvmField val sink: ResultSink, @JvmField val stream: StreamConfig)
