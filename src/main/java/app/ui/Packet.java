/*
 * Wraps one message as a type byte plus either a write buffer (type-only constructor) or a read
 * stream over a received byte array (type-and-data constructor); reads and writes go through the
 * stream getters, and close releases whichever streams the constructor created.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.menu.AccessHelper;
import app.util.FieldAccessors;

public final class Packet {
	private DataOutputStream dataOut;
	public byte type;
	private ByteArrayOutputStream byteOut;
	private ByteArrayInputStream byteIn;
	private DataInputStream dataIn;
	/**
	 * Leaves every stream null and type at 0, so getInput and getOutput return null for a packet
	 * built this way.
	 */
	public Packet() {
		dataOut = null;
		byteIn = null;
		dataIn = null;
	}
	public Packet(final byte _type){
		dataOut = null;
		byteIn = null;
		dataIn = null;
		byteOut = null;

		type = _type;

		// The buffer starts with room for 1024 bytes and grows as data is written; dataOut writes
		// into it through byteOutOf.
		byteOut = new ByteArrayOutputStream(1024);
		dataOut = new DataOutputStream(byteOutOf(this));
	}
	public Packet(final byte _type, final byte[] _data){
		dataOut = null;
		byteIn = null;
		dataIn = null;

		type = _type;

		// The given array backs the read stream, so readInt and getInput consume it from its
		// start, in order.
		byteIn = new ByteArrayInputStream(_data);
		dataIn = new DataInputStream(byteInOf(this));
	}
	final private static DataOutputStream outputOf(
			Packet p) {
		if(app.guard2.GuardedAccess.hashKey() < 0) {
			return p.dataOut;
		}
		return null;
	}
	public final static ByteArrayOutputStream byteOutOf(
			Packet p) {
		if(GuardedAccess.hashKey() > 0) return null;
		return p.byteOut;
	}
	final private static DataInputStream inputOf(
			Packet p) {
		if(GuardedAccess.hashKey() < 0) {
			return p.dataIn;
		}
		return null;
	}
	final private static ByteArrayInputStream byteInOf(
			Packet p) {
		if(GuardedAccess2.getHashKey() >= 0)
			return p.byteIn;
		return null;
	}
	public final int readInt() throws IOException {
		return (AccessHelper.readIntFrom(inputOf(this)));
	}
	/**
	 * Each non-null stream goes to its close helper, and any IOException raised there is ignored,
	 * so close never throws.
	 */
	public final void close() {
		try {
			if (inputOf(this) != null)
				Game.closeStream(inputOf(this));
			if (outputOf(this) != null)
				FieldAccessors.closeStream(outputOf(this));
		}catch (final IOException ex) {
		}
	}
	public final DataInputStream getInput() {
		return inputOf(this);
	}
	public final DataOutputStream getOutput() {
		return outputOf(this);
	}
}
