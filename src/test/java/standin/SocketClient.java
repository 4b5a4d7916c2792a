package standin;

import static org.junit.Assert.fail;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * A second client of the socket stand-in for tests (another user's phone in the same chat room, or
 * another user's IM): it speaks the app's framing (each protobuf message preceded by its varint32
 * length, as Netty's ProtobufVarint32 codecs write it) and keeps what it receives.
 */
public final class SocketClient<T extends MessageLite> implements AutoCloseable {

    private final Socket socket;
    private final OutputStream out;
    private final BlockingQueue<T> received = new LinkedBlockingQueue<>();
    private final List<T> seen = new ArrayList<>();

    public SocketClient(int port, Parser<T> parser) throws IOException {
        socket = new Socket(InetAddress.getLoopbackAddress(), port);
        out = socket.getOutputStream();
        InputStream in = socket.getInputStream();
        Thread reader = new Thread(() -> {
            try {
                T message;
                while ((message = parser.parseDelimitedFrom(in)) != null) received.add(message);
            } catch (IOException closed) {
                // the link is gone
            }
        }, "socket-client");
        reader.setDaemon(true);
        reader.start();
    }

    public synchronized void send(T message) throws IOException {
        message.writeDelimitedTo(out);
        out.flush();
    }

    /** The first message received (since the last one awaited) that matches; fails after 10 s. */
    public T await(String what, Predicate<T> match) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        for (T message : seen) {
            if (match.test(message)) {
                seen.remove(message);
                return message;
            }
        }
        while (System.currentTimeMillis() < end) {
            T message = received.poll(50, TimeUnit.MILLISECONDS);
            if (message == null) continue;
            if (match.test(message)) return message;
            seen.add(message);
        }
        fail("timed out waiting for " + what + "; received " + seen);
        return null;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
