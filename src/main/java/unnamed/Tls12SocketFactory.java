/*
 * Wraps a delegate SSLSocketFactory. Every createSocket overload builds the socket through the
 * delegate and then limits its enabled protocols to TLSv1.2. Cipher suite queries pass straight
 * through. The delegate must be set before any call, or the calls fail with a
 * NullPointerException.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * One array shared by every socket this factory sets up.
     */
    public static final String[] enabledProtocols = new String[]{"TLSv1.2"};
    public SSLSocketFactory delegate;

    /**
     * A socket that is not an SSLSocket is left unchanged.
     */
    public static void enableTls12(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        enableTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        enableTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        enableTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        enableTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The layered socket that comes back is the one restricted to TLSv1.2, not the socket
        // passed in.
        Socket s = delegate.createSocket(socket, host, port, autoClose);
        enableTls12(s);
        return s;
    }
}
