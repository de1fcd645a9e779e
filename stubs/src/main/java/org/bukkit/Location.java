// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {
	double x, y, z;

	public Location(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public double getX(){
		return x;
	}
	public double getY(){
		return y;
	}
	public double getZ(){
		return z;
	}
	public int getBlockY(){
		return (int)Math.floor(y);
	}
	public Location add(double x, double y, double z){
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}
	/**
	 * Prints bare coordinates, unlike Bukkit's Location{world=...,x=...} form.
	 */
	public String toString(){
		return x + " " + y + " " + z;
	}
}
