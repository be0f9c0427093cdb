/*
 * Runs the plugin named in plugin.yml through the stub Server's main loop and compares everything
 * it prints with an expected transcript. Each input line is a player name followed by move or a
 * slash command. Names passed as extra arguments start as ops. The config file is deleted before
 * every test, so each run starts without one.
 */
package com.taltevo.antiop.me;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	static final Path CONFIG = Path.of("plugins/AntiOp/config.yml");
	static final String PREFIX = "§5[§bNoFakeOps§5] §4";

	@Before
	public void removeConfig() {
		CONFIG.toFile().delete();
	}

	/**
	 * Replaces System.in and System.out with in-memory streams before the session, so the loop
	 * reads only the given input and the assertion sees all output as UTF-8.
	 */
	static void check(String expected, String input, String... ops) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out, true, UTF_8));
		Server.main(ops);
		assertEquals(expected, out.toString(UTF_8));
	}

	@Test
	public void configIsCreatedThenLoaded() throws Exception {
		// Empty input still enables and disables the plugin, which leaves config.yml behind for
		// the next line to read.
		check("", "");
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("[ExampleAdmin, Notch]", "[Al]"));
		check("Al issued server command: /op al\n", "Al /op al\nNotch move");
	}

	@Test
	public void opNotAllowedIsDeoppedOnCommand() throws Exception {
		// A printed null means a listener set the command message to null.
		check("<Al> " + PREFIX + "Im not supposed to be an op!, I just tried to: §e/me\nAl op: false\n"
				+ "Al issued server command: null\nNotch issued server command: /me\n", "Al /me\nNotch /me", "Al", "Notch");
	}

	@Test
	public void opOfNameNotAllowedIsRefused() throws Exception {
		check("[to Al] " + PREFIX + "The server administrators have disabled opping anyone without their permission."
				+ "\nAl issued server command: null\nAl issued server command: /op NOTCH\n", "Al /op Bo\nAl /op NOTCH");
	}

	@Test
	public void deopOfProtectedNameIsRefused() throws Exception {
		check("[to Al] " + PREFIX + "The server administrators have disabled de-opping anyone without their permission."
				+ "\nAl issued server command: null\nAl issued server command: /deop Bo\n", "Al /deop Notch\nAl /deop Bo");
	}

	@Test
	public void opNotAllowedIsDeoppedOnMove() throws Exception {
		check("<Al> " + PREFIX + "I am not supposed to be an op.\nAl op: false\n", "Al move\nNotch move", "Al", "Notch");
	}

	@Test
	public void protectedPlayerIsOppedOnMove() throws Exception {
		check("Notch op: true\n<Notch> " + PREFIX + "Thanks!, I was supposed to be an op all along!\n", "Notch move\nAl move");
	}
}
