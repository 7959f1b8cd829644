/*
 * Maps a row of TSAFEUSERDETAIL whose identity is the embedded TsafeUserDetailKey (usercode,
 * personcode, dateto); the rest are plain nullable columns. equals and hashCode defer to that key
 * and fall back to object identity while it is null. createInstance and cloneMe each leave the new
 * object holding its own key instance, and getId hands back the key.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "TsafeUserDetail")
@Table(name = "TSAFEUSERDETAIL")
public class TsafeUserDetail extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	/**
	 * Not mapped; holds the value hashCode last returned and is overwritten on each call.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Primary key
	@EmbeddedId
	private TsafeUserDetailKey pk;

	// Fields

	@Column(name = "COMPANYCODE", nullable = true)
	private Integer companycode;

	@Column(name = "BRANCHCODE", nullable = true)
	private Integer branchcode;

	@Column(name = "OFFICECODE", nullable = true)
	private Integer officecode;

	@Column(name = "CHANNELCODE", nullable = true)
	private String channelcode;

	@Column(name = "LANGUAGECODE", nullable = true)
	private String languagecode;

	@Column(name = "NICKNAME", nullable = true)
	private String nickname;

	@Column(name = "CHANGEPASSWORD", nullable = true)
	private String changepassword;

	@Column(name = "CCENTROCONTROL", nullable = true)
	private String ccentrocontrol;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TsafeUserDetail() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            composite primary key.
	 */
	public TsafeUserDetail(TsafeUserDetailKey pPk) {
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>get primary key.</u>
	 *
	 * @return pk primary key
	 */

	public TsafeUserDetailKey getPk() {
		return this.pk;
	}
	
	/**
	 * <em>PUBLIC</em> <u>set primary key.</u>
	 *
	 * @param pPk   primary key
	 */
	public void setPk(TsafeUserDetailKey pPk) {
		this.pk = pPk;
	}

	public Integer getCompanycode() {
		return this.companycode;
	}
	
	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
	}

	public Integer getBranchcode() {
		return this.branchcode;
	}
	
	public void setBranchcode(Integer pBranchcode) {
		this.branchcode = pBranchcode;
	}

	public Integer getOfficecode() {
		return this.officecode;
	}
	
	public void setOfficecode(Integer pOfficecode) {
		this.officecode = pOfficecode;
	}

	public String getChannelcode() {
		return this.channelcode;
	}
	
	public void setChannelcode(String pChannelcode) {
		this.channelcode = pChannelcode;
	}

	public String getLanguagecode() {
		return this.languagecode;
	}
	
	public void setLanguagecode(String pLanguagecode) {
		this.languagecode = pLanguagecode;
	}

	public String getNickname() {
		return this.nickname;
	}
	
	public void setNickname(String pNickname) {
		this.nickname = pNickname;
	}

	public String getChangepassword() {
		return this.changepassword;
	}
	
	public void setChangepassword(String pChangepassword) {
		this.changepassword = pChangepassword;
	}

	public String getCcentrocontrol() {
		return this.ccentrocontrol;
	}
	
	public void setCcentrocontrol(String pCcentrocontrol) {
		this.ccentrocontrol = pCcentrocontrol;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u> equals by pk.</u>
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object rhs) {
		if (rhs == null) {
			return false;
		}

		if (!(rhs instanceof TsafeUserDetail)) {
			return false;
		}

		TsafeUserDetail that = (TsafeUserDetail) rhs;

		// With both keys present, two details are equal when their keys are; a detail with a null
		// key equals only itself, so two fresh rows without keys never merge in a set.
		if (this.getPk() != null && that.getPk() != null) {
			return (this.getPk().equals(that.getPk()));
		} else {
			return this == rhs;
		}
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		int result = 17;

		// A null key gives the identity-based hash, matching the identity fallback in equals;
		// setting or changing the key later changes the hash, so set it before putting the row in
		// a hash-based collection.
		if (this.getPk() == null) {
			result = super.hashCode();
		} else {
			result = this.getPk().hashCode();
		}

		this.hashValue = result;

		return this.hashValue;
	}

    /** {@inheritDoc} */
	@Override
    public String toString() {
    	// getDeclaredFields covers only fields declared here, so inherited data such as
    	// modifiedData and isnew is not printed; the key prints through its own toString, as
    	// pk=pk.usercode=...;pk.personcode=...;pk.dateto=...;; before the columns.
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			try {
				String name = f.getName();
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// The fallback applies only when no field passed the filter or every read threw; a field
    	// holding null still leaves text.
    	if (data.compareTo("") == 0)
    		data = super.toString();
    		
    	return data;
    }
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Create a new instance for this dto.</u>
	 * {@inheritDoc}
	 */
	public Object createInstance() {
		
		// The fresh key lets callers set parts such as pk.usercode at once, without a null check
		// on the key.
		TsafeUserDetail instance = new TsafeUserDetail();

		//Create a new pk
		
		instance.setPk(new TsafeUserDetailKey());

		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone including the PK instance.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		// super.clone copies fields by reference, with the inherited clone giving the copy its own
		// modifiedData map and the same rowkey; without the next step the copy would share the key
		// object.
		TsafeUserDetail p = (TsafeUserDetail) super.clone();

		//Clone the key
		if (this.pk != null) {
			p.setPk((TsafeUserDetailKey) this.pk.cloneMe());
		}

		return p;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u>return pk coz this is an embedded instance.</u>
	 * {@inheritDoc}
	 */
	public Object getId() {
		// Returns the key object itself, so changes made through it reach this row.
		return pk;
	}

}
