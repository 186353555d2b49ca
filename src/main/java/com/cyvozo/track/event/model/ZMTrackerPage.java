/*
 * Plain data holder for one page record: its identity, namespace, link, creation time, duration
 * and referring page. copy() produces a separate instance and toString() prints every field.
 */
package com.cyvozo.track.event.model;

public class ZMTrackerPage implements Cloneable {

  public String id;
  public String name;
  public String nameSpace;
  public String linkUrl;
  public Long createAt;
  public Long duration;
  public String referId;
  public String referName;

  @Override
  protected Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  /**
   * Builds the duplicate field by field, so callers need not handle CloneNotSupportedException;
   * the String and Long values are immutable, so sharing them is harmless.
   */
  public ZMTrackerPage copy() {
      final ZMTrackerPage page = new ZMTrackerPage();
      page.id = this.id;
      page.name = this.name;
      page.linkUrl = this.linkUrl;
      page.createAt = this.createAt;
      page.duration = this.duration;
      page.referId = this.referId;
      page.referName = this.referName;
      page.nameSpace = this.nameSpace;
      return page;
  }

  @Override
  public String toString() {
    return "ZMTrackerPage{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", nameSpace='" + nameSpace + '\'' +
        ", linkUrl='" + linkUrl + '\'' +
        ", createAt=" + createAt +
        ", duration=" + duration +
        ", referId='" + referId + '\'' +
        ", referName='" + referName + '\'' +
        '}';
  }
}
