/*
 * Loads the RefundMessage records whose idc equals the given user code through LitePal, treats
 * null as an empty code, and returns an empty list instead of null.
 */
package com.jalrario.data2;

import com.jalrario.bean.RefundMessage;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RefundMessageDao {

	public List<RefundMessage> findRefundMessages(String userIDC){
		if(userIDC ==null){
			userIDC = "";
		}
		List<RefundMessage> list = DataSupport.where("idc = ?",userIDC).find(RefundMessage.class);
		if(list==null){
			list = new ArrayList<RefundMessage>();
		}
		return list;
	}
}
