/*
 * Pure mapping helpers that turn settings and TCF data into props for display.
 * filterCategoriesWithServices drops categories whose flag e is set, attaches the services whose
 * slug matches, marks each category on or off, and removes categories left with no services.
 * purposesFrom and specialFeaturesFrom sort TCF entries with ConsentEntryComparator and wrap each
 * entry in props, defaulting nullable flags.
 */
package app.consent3;

import com.usercentrics.sdk.services.tcf.interfaces.TCFData;
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose;
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature;
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory;

import app.collections.CollectionSizes;
import app.collections.ListOps;
import app.consent.ConsentEntryComparator;
import app.model.ServiceItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ConsentMappers {
  public static final ArrayList filterCategoriesWithServices(List list, List list2) {
    Intrinsics.checkNotNullParameter(list, "categories");
    Intrinsics.checkNotNullParameter(list2, "services");
    Iterable iterable2 = (Iterable)list;
    ArrayList<UsercentricsCategory> iterable1 = new ArrayList();
    for (Object object : iterable2) {
      // Categories with e set are dropped before any service matching.
      if (!((UsercentricsCategory)object).e)
        iterable1.add((UsercentricsCategory)object); 
    } 
    // Presized from the filtered list; sizeOrDefault falls back to 10 for an iterable that is not
    // a collection.
    Collection<CategoryProps> iterable3 = new ArrayList(CollectionSizes.sizeOrDefault(iterable1, 10));
    for (UsercentricsCategory usercentricsCategory : iterable1) {
      Iterable iterable = (Iterable)list2;
      ArrayList<ServiceItem> arrayList = new ArrayList();
      for (Object object : iterable) {
        // A service joins a category when its categorySlug equals the category's field a. A
        // service matching no kept category appears in no output.
        if (Intrinsics.areEqual(((ServiceItem)object).categorySlug, usercentricsCategory.a))
          arrayList.add((ServiceItem)object); 
      } 
      ConsentMapping.Companion.getClass();
      // Essential categories are always on; others are on when any of their services is
      boolean bool1 = true;
      // Example for a category with d unset: service statuses [false, true] give true, and [false]
      // or no services give false.
      if (!usercentricsCategory.d) {
        bool1 = false;
        if (arrayList.isEmpty() ^ true) {
          Iterator<ServiceItem> iterator = arrayList.iterator();
          while (iterator.hasNext()) {
            if (iterator.next().consent.status) {
              bool1 = true;
              break;
            } 
          } 
        } 
      } 
      iterable3.add(new CategoryProps(usercentricsCategory, bool1, arrayList));
    } 
    ArrayList<CategoryProps> arrayList1 = new ArrayList();
    for (Object object : iterable3) {
      // Empty categories are removed only after props are built, so a category with d set but no
      // services is dropped too.
      if (((Collection)((CategoryProps)object).services).isEmpty() ^ true)
        arrayList1.add((CategoryProps)object); 
    } 
    return arrayList1;
  }

  public static final List purposesFrom(TCFData tCFData) {
    Intrinsics.checkNotNullParameter(tCFData, "tcfData");
    // Purposes are emitted in the order given by ConsentEntryComparator(9).
    Iterator<TCFPurpose> iterator = ListOps.sortedWith((Iterable)tCFData.b, new ConsentEntryComparator(9)).iterator();
    ArrayList<PurposeProps> arrayList1 = new ArrayList();
    while (iterator.hasNext()) {
      TCFPurpose tCFPurpose = iterator.next();
      // A null e counts as false.
      Boolean bool = tCFPurpose.e;
      boolean bool1 = false;
      if (bool != null) {
        bool1 = bool.booleanValue();
      } else {
        bool1 = false;
      } 
      // A null g counts as true, the opposite default from e.
      bool = tCFPurpose.g;
      if (bool != null) {
        bool = bool.booleanValue();
      } else {
        bool = true;
      } 
      arrayList1.add(new PurposeProps(bool1, bool.booleanValue(), tCFPurpose));
    } 
    return ListOps.toList(arrayList1);
  }

  public static final List specialFeaturesFrom(TCFData tCFData) {
    Intrinsics.checkNotNullParameter(tCFData, "tcfData");
    Iterator<TCFSpecialFeature> iterator = ListOps.sortedWith((Iterable)tCFData.c, new ConsentEntryComparator(10)).iterator();
    ArrayList<SpecialFeatureProps> arrayList = new ArrayList();
    while (iterator.hasNext()) {
      TCFSpecialFeature tCFSpecialFeature = iterator.next();
      // A null e counts as false; entries follow ConsentEntryComparator(10) order.
      Boolean bool = tCFSpecialFeature.e;
      boolean bool1 = false;
      if (bool != null) {
        bool1 = bool.booleanValue();
      } else {
        bool1 = false;
      } 
      arrayList.add(new SpecialFeatureProps(bool1, tCFSpecialFeature));
    } 
    return ListOps.toList(arrayList);
  }
}
