/*
 * Turns typed collections of serializable objects into Base64 text and back, so they can be kept
 * where only strings are stored. Every encode method writes its argument with Java object
 * serialization into an in-memory buffer and Base64-encodes the bytes. Every decode method
 * reverses this and casts the result to its declared type. All pairs share one format, so any
 * decoder can read text from any encoder whose stored object fits its cast; no state is kept
 * between calls.
 */
package com.jalrario.util;

import android.util.Base64;

import com.jalrario.bean.OfflineMapData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.List;

public class Base64Serializer {
	
	/**
	 * Every map in the list, and every value in each map, must be Serializable, or writeObject
	 * throws NotSerializableException before any text is produced. A null list is written as a
	 * null reference and decodes back to null.
	 */
	public static String encodeMapList(List<HashMap<String, Object>> obj) throws IOException{         
		//实例化一个ByteArrayOutputStream字节输出流    
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();           
		//获取对象输出流    
		ObjectOutputStream out = new ObjectOutputStream(byteArrayOutputStream);           
		//将对象写入到对象输出流    
		out.writeObject(obj);        
		//使用base64进行编码    
		String Serialized = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));           
		out.close();           
		return Serialized;    }
	
    /**
     * The cast checks only that the stored object is a List. Element types are erased, so a list
     * of other elements passes here and fails with ClassCastException only when an element is used
     * as a HashMap. A null argument throws NullPointerException at getBytes, and text that is not
     * valid Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static List<HashMap<String, Object>> decodeMapList(String base64EncodedStr) throws StreamCorruptedException, IOException, ClassNotFoundException{    
		
		//对base64字符串进行解码    
		byte[] decoded = Base64.decode(base64EncodedStr.getBytes(), Base64.DEFAULT);           
		//实例化ByteArrayInputStream字节输入流    
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decoded);          
		//获取对象输入流    
		ObjectInputStream in = new ObjectInputStream(byteArrayInputStream);           
		//从对象输入流读取对象    
		@SuppressWarnings("unchecked")
		List<HashMap<String, Object>> returnValue = (List<HashMap<String, Object>>) in.readObject();    
		//关闭对象输入流    
		in.close();          
		return returnValue;    
	}
    
	public static String encodeStringList(List<String> obj) throws IOException{         
		//实例化一个ByteArrayOutputStream字节输出流    
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();           
		//获取对象输出流    
		ObjectOutputStream out = new ObjectOutputStream(byteArrayOutputStream);           
		//将对象写入到对象输出流    
		out.writeObject(obj);        
		//使用base64进行编码    
		String Serialized = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));           
		out.close();           
		return Serialized;    }
	
	/**
	 * Because generics are erased, text from encodeObjectList whose elements are all strings also
	 * reads back here.
	 */
	public static List<String> decodeStringList(String base64EncodedStr) throws StreamCorruptedException, IOException, ClassNotFoundException{    
		//对base64字符串进行解码    
		byte[] decoded = Base64.decode(base64EncodedStr.getBytes(), Base64.DEFAULT);           
		//实例化ByteArrayInputStream字节输入流    
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decoded);          
		//获取对象输入流    
		ObjectInputStream in = new ObjectInputStream(byteArrayInputStream);           
		//从对象输入流读取对象    
		@SuppressWarnings("unchecked")
		List<String> returnValue = (List<String>) in.readObject();    
		//关闭对象输入流    
		in.close();          
		return returnValue;    
	}
	
	/**
	 * Elements may be of mixed types, but each must be Serializable.
	 */
	public static String encodeObjectList(List<Object> obj) throws IOException{         
		//实例化一个ByteArrayOutputStream字节输出流    
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();           
		//获取对象输出流    
		ObjectOutputStream out = new ObjectOutputStream(byteArrayOutputStream);           
		//将对象写入到对象输出流    
		out.writeObject(obj);        
		//使用base64进行编码    
		String Serialized = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));           
		out.close();           
		return Serialized;    }
	
	/**
	 * Elements come back as the classes they were written with, and callers cast each one
	 * themselves.
	 */
	public static List<Object> decodeObjectList(String base64EncodedStr) throws StreamCorruptedException, IOException, ClassNotFoundException{    
		//对base64字符串进行解码    
		byte[] decoded = Base64.decode(base64EncodedStr.getBytes(), Base64.DEFAULT);           
		//实例化ByteArrayInputStream字节输入流    
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decoded);          
		//获取对象输入流    
		ObjectInputStream in = new ObjectInputStream(byteArrayInputStream);           
		//从对象输入流读取对象    
		@SuppressWarnings("unchecked")
		List<Object> returnValue = (List<Object>) in.readObject();    
		//关闭对象输入流    
		in.close();          
		return returnValue;    
	}
	
	/**
	 * OfflineMapData must implement Serializable. If its class changes so that its computed
	 * serialVersionUID differs, text stored earlier fails to decode with InvalidClassException.
	 */
	public static String encodeOfflineMapList(List<OfflineMapData> obj) throws IOException{         
		//实例化一个ByteArrayOutputStream字节输出流    
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();           
		//获取对象输出流    
		ObjectOutputStream out = new ObjectOutputStream(byteArrayOutputStream);           
		//将对象写入到对象输出流    
		out.writeObject(obj);        
		//使用base64进行编码    
		String Serialized = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));           
		out.close();           
		return Serialized;    }
	
	public static List<OfflineMapData> decodeOfflineMapList(String base64EncodedStr) throws StreamCorruptedException, IOException, ClassNotFoundException{    
		//对base64字符串进行解码    
		byte[] decoded = Base64.decode(base64EncodedStr.getBytes(), Base64.DEFAULT);           
		//实例化ByteArrayInputStream字节输入流    
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decoded);          
		//获取对象输入流    
		ObjectInputStream in = new ObjectInputStream(byteArrayInputStream);           
		//从对象输入流读取对象    
		@SuppressWarnings("unchecked")
		List<OfflineMapData> returnValue = (List<OfflineMapData>) in.readObject();    
		//关闭对象输入流    
		in.close();          
		return returnValue;    
	}
	
	/**
	 * Same format as the list encoders, but for a single map. Closing the ByteArrayOutputStream
	 * afterwards has no effect on the bytes already taken.
	 */
	public static String encodeMap(HashMap<String, Object> obj) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(baos);
		out.writeObject(obj);
		
		String returnValue = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
		
		out.close();
		baos.close();
		
		return returnValue;
	}
	
	/**
	 * A stored object that is not a HashMap fails the cast with ClassCastException; key and value
	 * types are not checked.
	 */
	public static HashMap<String, Object> decodeMap(String base64EncodedStr) throws StreamCorruptedException, IOException, ClassNotFoundException{
		//对base64字符串进行解码    
		byte[] decoded = Base64.decode(base64EncodedStr.getBytes(), Base64.DEFAULT);           
		//实例化ByteArrayInputStream字节输入流    
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decoded);          
		//获取对象输入流    
		ObjectInputStream in = new ObjectInputStream(byteArrayInputStream);           
		//从对象输入流读取对象    
		@SuppressWarnings("unchecked")
		HashMap<String, Object> returnValue = (HashMap<String, Object>) in.readObject();
		
		//关闭对象输入流    
		in.close();  
		byteArrayInputStream.close();
		
		return returnValue;
	}

	/**
	 * Alias of encodeMap, so its text can be read by decodeMap, deserialize or deserializeMap.
	 */
	public static String serialize(HashMap<String, Object> obj) throws IOException { return encodeMap(obj); }

	/**
	 * Alias of decodeMap, with the same exceptions.
	 */
	public static HashMap<String, Object> deserialize(String base64EncodedStr) throws StreamCorruptedException, IOException, ClassNotFoundException { return decodeMap(base64EncodedStr); }

	/**
	 * A second alias of decodeMap that gives identical results.
	 */
	public static HashMap<String, Object> deserializeMap(String base64EncodedStr) throws StreamCorruptedException, IOException, ClassNotFoundException { return decodeMap(base64EncodedStr); }
}
