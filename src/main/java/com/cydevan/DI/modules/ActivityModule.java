/*
 * Maps the category-book repository, payment repository and payment service interfaces to their
 * implementations and builds FirebaseAnalytics from the activity. All are @PerActivity, so one
 * activity component holds one of each.
 */
package com.cydevan.DI.modules;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.DI.PerActivity;
import com.cydevan.data.repository.CategoryBookDataRepository;
import com.cydevan.data.repository.PaymentDataStore;
import com.cydevan.domain.repository.ICategoryBookRepository;
import com.cydevan.domain.repository.IPaymentRepository;
import com.cydevan.domain.service.IPaymentService;
import com.cydevan.infrastructure.transaction.PaymentProcessor;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class ActivityModule {
    @PerActivity
    @Binds
    abstract ICategoryBookRepository providesCategoryBookRepository(CategoryBookDataRepository categoryBookDataRepository);

    @Provides
    @PerActivity
    static FirebaseAnalytics analytics(AppCompatActivity activity) {
        return FirebaseAnalytics.getInstance(activity);
    }

    @PerActivity
    @Binds
    abstract IPaymentRepository providePaymentRepo(PaymentDataStore dataStore);

    @Binds
    @PerActivity
    abstract IPaymentService paymentService(PaymentProcessor processor);
}
