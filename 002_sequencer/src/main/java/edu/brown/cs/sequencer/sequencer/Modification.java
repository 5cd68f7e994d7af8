/*
 * Bundles a JDT ASTRewrite with its type, description and line; the fields are package-private, so
 * same-package code can read them without getters.
 */
package edu.brown.cs.sequencer.sequencer;

import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;

public class Modification {
	ASTRewrite rw;
	String type;
	String desc; // more detail
	int ln;

	public Modification(ASTRewrite rw_, String type_, String desc_, int ln_) {
		rw = rw_;
		type = type_;
		desc = desc_;
		ln = ln_;
	}

	public ASTRewrite getASTRewrite() {
		return rw;
	}

	public String getType() {
		return type;
	}

	public String getDescription() {
		return desc;
	}

	public int getLineNumber() {
		return ln;
	}
}
