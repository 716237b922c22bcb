/*
 * Lists source languages, each with a display name and a code; apart from Unknown (0), each code
 * is a distinct power of two, so codes can be combined as bits.
 */
package com.renmetec.cxviewer.utils;

public enum CxSaaSLanguages {
	Unknown(0, "Unknown"),
	CSharp(1, "C#"),
	Java(2, "Java"),
	CPP(4, "C++"),
	JavaScript(8, "JavaScript"),
	Apex(16, "Apex"),
	VbNet(32, "Vb.Net"),
	VbScript(64, "VbScript"),
	ASP(128, "ASP"),
	VB6(256, "VB6"),
	PHP(512, "PHP"),
	Ruby(1024, "Ruby"),
	Perl(2048, "Perl"),
	ObjC(4096, "ObjC");

    CxSaaSLanguages(int code, String name) {
    	this.code = code;
    	this.name = name;
    }
    
    private int code;
    private String name;
    
    public int getCode() {
    	return code;
    }
    
    public String getName() {
    	return name;
    }
}
