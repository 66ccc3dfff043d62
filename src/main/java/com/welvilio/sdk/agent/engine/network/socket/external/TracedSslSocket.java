/*
 * Wraps an OpenSSL-backed SSL client socket so that its activity feeds one NetMetrics record. Each
 * constructor links the socket to existing metrics or a new set, and most also store the host and
 * port. startHandshake times the handshake, and the stream getters wrap the parent streams in
 * monitoring streams that share the same record. Socket events delivered through handleEvent go
 * into that record as well.
 */
package com.welvilio.sdk.agent.engine.network.socket.external;

import com.welvilio.agent.core.Agent;
import com.welvilio.agent.metric.NetEvent;
import com.welvilio.agent.metric.NetMetrics;
import com.welvilio.agent.socket.SocketEventListener;
import com.welvilio.agent.socket.SocketLink;
import com.welvilio.agent.util.NetUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.harmony.xnet.provider.jsse.OpenSSLSocketImpl;
import org.apache.harmony.xnet.provider.jsse.SSLParametersImpl;

public final class TracedSslSocket extends OpenSSLSocketImpl implements SocketEventListener {
	private NetMetrics metrics;
	/**
	 * Host label recorded with handshake timings. It is the given hostname, or NetUtils' address
	 * string when the socket is built from an InetAddress, and it stays null with the
	 * parameters-only constructor.
	 */
	private String     host;

	public TracedSslSocket(String hostname, int port, InetAddress clientAddress, int clientPort,
			SSLParametersImpl sslParametersImpl) {
		super(hostname, port, clientAddress, clientPort, sslParametersImpl);

		// Must come before setPort below, because metrics stays null until attachMetrics assigns
		// it.
		attachMetrics(this);

		host = hostname;

		metrics.setPort(port);
	}

	public TracedSslSocket(InetAddress address, int port, InetAddress clientAddress, int clientPort,
			SSLParametersImpl sslParametersImpl) {
		super(address, port, clientAddress, clientPort, sslParametersImpl);

		attachMetrics(this);

		host = NetUtils.getHostAddress(address);

		metrics.setPort(port);
	}

	public TracedSslSocket(String hostname, int port, SSLParametersImpl sslParametersImpl) {
		super(hostname, port, sslParametersImpl);

		attachMetrics(this);

		host = hostname;

		metrics.setPort(port);
	}

	public TracedSslSocket(InetAddress address, int port, SSLParametersImpl sslParametersImpl) {
		super(address, port, sslParametersImpl);

		attachMetrics(this);

		host = NetUtils.getHostAddress(address);

		metrics.setPort(port);
	}

	public TracedSslSocket(SSLParametersImpl sslParametersImpl) {
		super(sslParametersImpl);
		attachMetrics(this);
	}

	@Override
	public final void handleEvent(NetEvent event) {
		metrics.record(event);
	}

	@Override
	public void startHandshake() throws IOException {
		timedHandshake();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return getTracedInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return getTracedOutputStream();
	}

	// Reuses the metrics already linked to the socket, or starts a fresh set.
	private void attachMetrics(Socket socket) {
		NetMetrics metrics = SocketLink.fromSocket(socket);

		if (metrics != null) {
			this.metrics = metrics;
		} else {
			this.metrics = new NetMetrics();
		}
	}

	/**
	 * Takes the Agent.now() difference around the parent handshake, cast to int, and records it
	 * under host; for example, start 1000 and end 1250 record 250. If the handshake throws,
	 * nothing is recorded and the IOException reaches the caller.
	 */
	private void timedHandshake() throws IOException {
		try {
			long start = Agent.now();

			super.startHandshake();

			int time = (int) (Agent.now() - start);

			metrics.recordHandshake(host, time);
		} catch (IOException ex) {
			throw ex;
		}
	}

	/**
	 * Wraps the parent stream in a MonitoredInputStream on the shared metrics. A stream that is
	 * already monitored is returned as is, so bytes are not counted twice, and null passes
	 * through. Any Throwable falls back to a second, unwrapped super call, and that call's
	 * IOException propagates.
	 */
	private InputStream getTracedInputStream() throws IOException {
		try {
			InputStream stream = super.getInputStream();

			if (stream == null) {
				return null;
			}

			if ((stream instanceof MonitoredInputStream)) {
				return stream;
			}

			return new MonitoredInputStream(metrics, stream);
		} catch (Throwable localThrowable) {
		}
		return super.getInputStream();
	}

	/**
	 * Same as the input side, except that only IOException triggers the unwrapped fallback.
	 */
	private OutputStream getTracedOutputStream() throws IOException {
		try {
			OutputStream stream = super.getOutputStream();

			if (stream == null) {
				return null;
			}

			if ((stream instanceof MonitoredOutputStream)) {
				return stream;
			}

			return new MonitoredOutputStream(metrics, stream);
		} catch (IOException localIOException) {
		}
		return super.getOutputStream();
	}
}
