/*
 * Maps one row of the TGENECIIU table to a JPA entity keyed by a single string code. The
 * description, parent code, level and last-node columns are optional and held as plain values,
 * with no mapped associations. find looks a row up through an EntityManager the caller supplies,
 * and equals and hashCode rest on the key in the same way TgeneActivity does.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "TgeneCiiu")
@Table(name = "TGENECIIU")
public class TgeneCiiu extends AbstractDataTransport implements java.io.Serializable, HibernateBean, Cloneable, Log {
  @Transient
  private int hashValue = 0;
  private static final long serialVersionUID = 1L;

  @Id
  @Column(name = "CIIUCODE", nullable = false, updatable = false)
  private String pk;

  @Column(name = "DESCRIPTION", nullable = true)
  private String description;

  @Column(name = "LASTNODE", nullable = true)
  private String lastnode;

  @Column(name = "PARENTCODE", nullable = true)
  private String parentcode;

  /**
   * A nullable Integer, so an unset level reads back as null rather than zero.
   */
  @Column(name = "LEVELCODE", nullable = true)
  private Integer levelcode;

  public TgeneCiiu() {
  }

  public TgeneCiiu
    (
     String pPk
       ) {
    this();
    pk = pPk;
  }

  public static TgeneCiiu find(EntityManager pEntityManager, Object pKey) throws Exception {
    TgeneCiiu obj = pEntityManager.find(TgeneCiiu.class, pKey);
    return obj;
  }


  public String getPk() {
    return this.pk;
  }

  public void setPk(String pPk) {
    this.pk = pPk;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String pDescription) {
    this.description = pDescription;
  }

  public String getLastnode() {
    return this.lastnode;
  }

  public void setLastnode(String pLastnode) {
    this.lastnode = pLastnode;
  }

  public String getParentcode() {
    return this.parentcode;
  }

  public void setParentcode(String pParentcode) {
    this.parentcode = pParentcode;
  }

  public Integer getLevelcode() {
    return this.levelcode;
  }

  public void setLevelcode(Integer pLevelcode) {
    this.levelcode = pLevelcode;
  }

  @Override
  public boolean equals(Object rhs) {
    if (rhs == null)
      return false;
    if (!(rhs instanceof TgeneCiiu))
      return false;
    TgeneCiiu that = (TgeneCiiu) rhs;
    if (this.getPk() != null && that.getPk() != null)
      return this.getPk().equals(that.getPk());
    return this == rhs;
  }

  @Override
  public int hashCode() {
    int result = 17;
    if (this.getPk() == null)
      result = super.hashCode();
    else
      result = this.getPk().hashCode();
      
    this.hashValue = result;
    return this.hashValue;
  }

  @Override
  public String toString() {
    // getDeclaredFields lists only the fields of the runtime class, in no set order, so inherited
    // fields never appear and the order of fields in the text is not fixed.
    Field[] fs = this.getClass().getDeclaredFields();
    String data = "";
    for (Field f : fs) {
      try {
        String name = f.getName();
        // Set-typed fields, the cached hash and the serial id are skipped. Each kept field adds
        // name=value; with null printed as null, so for key A1 and nothing else set the text holds
        // pk=A1;description=null;lastnode=null; and so on.
        if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && 
            name.compareTo("serialVersionUID") != 0)
          data += name + "=" + f.get(this) + ";";
      } catch (Exception e) {
        // fields that cannot be read are left out
      }
    }
    // Reached only when every field was either skipped or failed to read.
    if (data.compareTo("") == 0) {
      data = super.toString();
    }
    return data;
  }

  public Object createInstance(){
    TgeneCiiu instance = new TgeneCiiu();
    return instance;
  }

  /**
   * Returns the copy made by the inherited clone(). Its String and Integer fields are immutable,
   * so sharing them between the copy and the original cannot let one change the other.
   */
  public Object cloneMe() throws CloneNotSupportedException {
    TgeneCiiu p = (TgeneCiiu)this.clone();
    return p;
  }


}
