/*
 * Gives an SSL socket layered over an already connected socket the same metrics wiring as the
 * plain traced SSL socket. The constructor looks up metrics by the wrapped socket rather than by
 * itself and stores the hostname for handshake timings. handleEvent and the private helpers for
 * timing the handshake and wrapping streams all work on that one shared record.
 */
package com.welvilio.sdk.agent.engine.network.socket.external;

import com.welvilio.agent.core.Agent;
import com.welvilio.agent.log.LogHelper;
import com.welvilio.agent.metric.NetEvent;
import com.welvilio.agent.metric.NetMetrics;
import com.welvilio.agent.socket.SocketEventListener;
import com.welvilio.agent.socket.SocketLink;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.harmony.xnet.provider.jsse.OpenSSLSocketImplWrapper;
import org.apache.harmony.xnet.provider.jsse.SSLParametersImpl;

public final class TracedSslSocketWrapper extends OpenSSLSocketImplWrapper implements SocketEventListener {
	private NetMetrics metrics;
	private String     host;

	public TracedSslSocketWrapper(Socket wrappedSocket, String hostname, int port, boolean autoClose,
			SSLParametersImpl sslParametersImpl) throws IOException {
		super(wrappedSocket, hostname, port, autoClose, sslParametersImpl);

		// The lookup uses wrappedSocket, not this, so the SSL layer joins whatever record
		// SocketLink holds for the underlying connection. If there is none, a fresh NetMetrics is
		// created.
		NetMetrics metrics = SocketLink.fromSocket(wrappedSocket);

		if (metrics != null) {
			this.metrics = metrics;
		} else {
			this.metrics = new NetMetrics();
		}

		this.host = hostname;
	}

	@Override
	public final void handleEvent(NetEvent event) {
		this.metrics.record(event);
	}

	private void attachMetrics(Socket socket) {
		NetMetrics metrics = SocketLink.fromSocket(socket);

		if (metrics != null) {
			this.metrics = metrics;
		} else {
			this.metrics = new NetMetrics();
		}
	}

	private void timedHandshake() throws IOException {
		try {
			long start = Agent.now();

			super.startHandshake();

			int time = (int) (Agent.now() - start);

			this.metrics.recordHandshake(this.host, time);
		} catch (IOException ex) {
			throw ex;
		}
	}

	/**
	 * Unlike the plain socket's version, a failure while wrapping is logged before falling back to
	 * an unwrapped stream from a second super call.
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

			return new MonitoredInputStream(this.metrics, stream);
		} catch (Throwable e) {
			LogHelper.error("bopenSSLSocketImplWrapper error:" + e);
		}
		return super.getInputStream();
	}

	/**
	 * Catches any Throwable, not just IOException, and logs it before the same unwrapped fallback.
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

			return new MonitoredOutputStream(this.metrics, stream);
		} catch (Throwable e) {
			LogHelper.error("bopenSSLSocketImplWrapper error:" + e);
		}

		return super.getOutputStream();
	}
}
