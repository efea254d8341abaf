/*
 * Holds what the account table's insert and delete share: the generated database, one instance of
 * each column type converter, the insert adapter and the shared delete statement. The converters
 * are public fields because the insert adapter is given this object as its owner and reads them
 * from it each time it binds an account row.
 */
package app.core.handlers;

import com.peldarex.android.core.common.entity.AdsPersonalisationLevelTypeConverter;
import com.peldarex.android.core.common.entity.KYCTierTypeConverter;
import com.peldarex.android.core.common.entity.ListKYCTierTypeConverter;
import com.peldarex.android.core.common.entity.ProSellerUserTypeConverter;
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl;

import converter.NotificationsLevelConverter;
import converter.ProfileTypesConverter;

/**
 * The account table's DAO: its database, insert adapter, delete statement and the converters that
 * RoomQueryCallable and EntityInsertAdapter read and write the account columns with.
 */
public final class AccountDao {
   public final RepositoryDatabase_Impl database;
   public final AdsPersonalisationLevelTypeConverter adsPersonalisationLevelConverter = new AdsPersonalisationLevelTypeConverter();
   public final ProfileTypesConverter profileTypesConverter = new ProfileTypesConverter();
   public final ListKYCTierTypeConverter kycTierListConverter = new ListKYCTierTypeConverter();
   public final KYCTierTypeConverter adyenVerificationTierConverter = new KYCTierTypeConverter();
   public final NotificationsLevelConverter notificationsLevelConverter = new NotificationsLevelConverter();
   public final ProSellerUserTypeConverter proSellerUserTypeConverter = new ProSellerUserTypeConverter();
   public final EntityInsertAdapter insertAdapter;
   public final SharedStatement deleteStatement;

   /**
    * Field initializers run before this body, so the converters already exist when the adapter
    * (EntityInsertAdapter kind 0, the account table) is built with this DAO as owner.
    */
   public AccountDao(RepositoryDatabase_Impl database) {
      this.database = database;
      this.insertAdapter = new EntityInsertAdapter(this, database, 0);
      this.deleteStatement = new SharedStatement(database, 0);
   }
}
