// Stand-in for Bukkit's Player.
package org.bukkit.entity;

public class Player {
	private final String name;
	private boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() { return name; }
	public boolean isOp() { return op; }

	/**
	 * Prints the change, which Bukkit's setOp does not.
	 */
	public void setOp(boolean value) {
		op = value;
		System.out.println(name + " op: " + value);
	}

	public void chat(String message) { System.out.println("<" + name + "> " + message); }
	public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
}
