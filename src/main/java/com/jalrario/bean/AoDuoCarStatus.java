/*
 * Stores a small vehicle status as five ints (cmdid, ACC, engine, sheFang and door), each with a
 * plain getter and setter and no range checks.
 */
package com.jalrario.bean;

//傲多车辆状态
public class AoDuoCarStatus {
	private int cmdid;
	private int ACC;
	private int engine;
	private int sheFang;

	public int getACC() {
		return ACC;
	}

	public void setACC(int aCC) {
		ACC = aCC;
	}

	public int getEngine() {
		return engine;
	}

	public void setEngine(int engine) {
		this.engine = engine;
	}

	public int getSheFang() {
		return sheFang;
	}

	public void setSheFang(int sheFang) {
		this.sheFang = sheFang;
	}

	public int getDoor() {
		return door;
	}

	public void setDoor(int door) {
		this.door = door;
	}

	/**
	 * Declared after its accessors. Where a field sits in the source makes no difference to the
	 * methods that use it.
	 */
	private int door;

	public int getCmdid() {
		return cmdid;
	}

	public void setCmdid(int cmdid) {
		this.cmdid = cmdid;
	}

}
